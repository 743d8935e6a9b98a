package decoder

import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import request.Options

/**
 * A [Decoder] implementation that holds a permit of [dispatcher] while
 * running the decoding work of [next] in an interruptible block.
 */
class FetchingDecoder(
  private val source: ImageSource,
  private val options: Options,
  private val dispatcher: Semaphore,
  private val next: BlockingDecoder
) : Decoder {

  /**
   * The semaphore caps how many decodes run at once; the permit is held for the whole blocking
   * call.
   */
  override suspend fun decode(): FlowLauncherBlock = dispatcher.withPermit {
    // Lets cancellation interrupt the blocking decode while it runs.
    runInterruptible { next.decode(source, options) }
  }
}
