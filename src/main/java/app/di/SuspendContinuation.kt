/*
 * Runs one of thirteen suspendable three-argument blocks, chosen by caseIndex: flow emitters, a
 * schedule-share error handler, HTTP client pipeline steps for receiving, validating, content
 * negotiation and logging, a UI event dispatch, and two paging generation steps. A caller invokes
 * an instance with (p1, p2, continuation). invoke builds a fresh SuspendContinuation with the same
 * caseIndex and captured object, copies the arguments into its L$0 and L$1 slots, and starts it
 * through invokeSuspend(Unit). invokeSuspend is a label-driven state machine: before each
 * suspending call it saves the locals it still needs into L$0/L$1 and advances label, and it
 * returns COROUTINE_SUSPENDED if that call suspends. On resumption it reads label to jump back to
 * the right step, restores the saved locals and takes the awaited value from result.
 */
package app.di

import app.verification.DispatchLambda
import app.update.ReceiverAction
import actions.UiEvent
import android.os.Build
import android.util.Log
import androidx.fragment.app.N_2
import call.HttpClientCall
import callbacks.CallValidatorLambda
import client.HttpClient
import collections.CollectionUtils
import com.synotec.core.features.navigation.types.TopicScreenType
import com.synotec.presents.data.model.Item
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsDispatcher
import app.fragment.CombinedFlow
import continuations.SuspendLambda
import coroutines.CoroutineBuilders
import coroutines.DispatcherDefaults
import errors.ExceptionUtils
import flow.Flow
import flow.core.FlowCollector
import flow.FlowEmits
import flow.TransformedFlow
import headers.HeaderValue
import headers.HeaderValueParser
import headers.QualityComparator
import hints.SnapshotHintReceiver
import http.HttpMessages
import items.EmptyItemsFlow
import java.nio.charset.Charset
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import lambdas.CombineLambda
import logging.HttpClientCallLogger
import logging.LogLevel
import logging.Logging
import logging.LoggingKeys
import logging.ErrorReporter
import mainthread.MainDispatcherLoader
import negotiation.ContentNegotiation
import negotiation.NegotiationLog
import paging.GenerationInfo
import paging.NoCachedEvent
import paging.PageEventTransform
import paging.PageFetcher
import paging.PageFetcherSnapshot
import paging.PagingData
import paging.PagingSource
import paging.PagingState
import parsing.HeaderParsing
import presenters.TopicsPresenter
import receivers.PagerUiReceiver
import references.MergedFunctionReference
import reflect.TypeInfo
import request.HttpRequestBuilder
import response.HttpResponse
import response.HttpResponseContainer
import results.ResultKt
import app.schedule.share.ScheduleDataSource
import schedule.ScheduleShareError
import schedule.ScheduleShareLambda
import signals.SignalFlow
import text.CharsetDefaults
import topics.TopicRepository
import validation.BuilderRequest
import validation.HttpCallValidator
import validation.Sender
import validation.ValidationKeys

/**
 * Coroutine continuation that runs the case selected by [caseIndex].
 */
class SuspendContinuation : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {

    /**
     * The suspension point reached so far. 0 means the block has not started, and each case stores
     * the next value just before a suspending call. A resumed invokeSuspend then continues from
     * the matching branch, and any value the case never sets raises IllegalStateException.
     */
    var label = 0

    /**
     * First slot for a value that must survive a suspension, such as a collector, a pipeline
     * context, a call logger or a paging source. Cases set it to null once no later step reads it,
     * which drops the reference while the coroutine waits.
     */
    var `L$0`: Any? = null

    /**
     * Selects the branch in both invoke and invokeSuspend. It is fixed per instance and passed on
     * to the instance invoke creates. Any value other than 0 to 11 takes the last branch, which
     * emits PagingData.
     */
    val caseIndex: Int

    /**
     * Second saved slot. In cases 1 and 8 the first constructor fills it at creation with a second
     * captured value (a ScheduleDataSource or a DispatchLambda), and invoke forwards it to the new
     * instance. Other cases fill it from invoke's arguments or from state that must survive a
     * suspension.
     */
    var `L$1`: Any? = null

    /**
     * The object the block closes over; its type depends on caseIndex. Examples are a FlowHolder
     * for 0, an HttpClient for 3, an HttpCallValidator for 4 to 6, a ContentNegotiation for 9, a
     * Logging for 10 and a PageFetcher for 11 and the default branch.
     */
    val capturedRef: Any?

    constructor(first: Any?, captured: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(3, completion) {
        // Used by cases 1 and 8, whose blocks need two captured values: first goes into L$1 and
        // captured into capturedRef. The 3 passed to the superclass matches the three parameters
        // of invoke.
        this.caseIndex = caseIndex
        `L$1` = first
        capturedRef = captured
    }

    /**
     * Used by cases 2 to 6 and 9 to 11. L$1 stays null until invoke stores an argument there.
     */
    constructor(captured: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(3, completion) {
        this.caseIndex = caseIndex
        capturedRef = captured
    }

    /**
     * Same effect as the constructor above, with completion first; cases 0, 7 and 12 use this
     * order.
     */
    constructor(completion: Continuation<Any?>?, captured: Any?, caseIndex: Int) : super(3, completion) {
        this.caseIndex = caseIndex
        capturedRef = captured
    }

    /**
     * invoke never runs a block on this instance. It creates a new continuation bound to p3, so
     * every call gets its own label and slots, then returns whatever invokeSuspend returns:
     * COROUTINE_SUSPENDED or the block's final value. p3 is always cast to the completion
     * continuation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val collector = p1 as FlowCollector
                val completion = p3 as Continuation<Any?>
                // The collector goes into L$0, the only slot case 0 reads once it starts.
                val continuation = SuspendContinuation(completion, capturedRef as FlowHolder, 0)
                continuation.`L$0` = collector
                continuation.`L$1` = p2
                return continuation.invokeSuspend(Unit)
            }

            1 -> {
                val throwable = p2 as Throwable
                val completion = p3 as Continuation<Any?>
                val activity = capturedRef as N_2
                // This instance's L$1, captured at creation, becomes the new instance's L$1
                // through the first constructor. The throwable p2 goes into L$0, where case 1
                // reads it.
                val continuation = SuspendContinuation(`L$1` as ScheduleDataSource, activity, completion, 1)
                continuation.`L$0` = throwable
                return continuation.invokeSuspend(Unit)
            }

            2 -> {
                val collector = p1 as FlowCollector
                val completion = p3 as Continuation<Any?>
                // The captured function is kept as capturedRef; the collector and its input value
                // go into the two slots.
                val continuation = SuspendContinuation(capturedRef as Function2<*, *, *>, completion, 2)
                continuation.`L$0` = collector
                continuation.`L$1` = p2
                return continuation.invokeSuspend(Unit)
            }

            3 -> {
                val pipelineContext = p1 as PipelineContext
                val completion = p3 as Continuation<Any?>
                val continuation = SuspendContinuation(capturedRef as HttpClient, completion, 3)
                // Case 3 expects the pipeline context in L$0 and the subject in L$1.
                continuation.`L$0` = pipelineContext
                continuation.`L$1` = p2
                return continuation.invokeSuspend(Unit)
            }

            4 -> {
                val pipelineContext = p1 as PipelineContext
                val completion = p3 as Continuation<Any?>
                val continuation = SuspendContinuation(capturedRef as HttpCallValidator, completion, 4)
                // Cases 4 and 5 use the opposite slot order from case 3: context in L$1, subject
                // in L$0. Swapping them would make the casts in invokeSuspend fail.
                continuation.`L$1` = pipelineContext
                continuation.`L$0` = p2
                return continuation.invokeSuspend(Unit)
            }

            5 -> {
                val pipelineContext = p1 as PipelineContext
                val container = p2 as HttpResponseContainer
                val completion = p3 as Continuation<Any?>
                val continuation = SuspendContinuation(capturedRef as HttpCallValidator, completion, 5)
                continuation.`L$1` = pipelineContext
                // The response container goes into L$0 and is later passed unchanged to
                // proceedWith.
                continuation.`L$0` = container
                return continuation.invokeSuspend(Unit)
            }

            6 -> {
                val sender = p1 as Sender
                val builder = p2 as HttpRequestBuilder
                val completion = p3 as Continuation<Any?>
                val continuation = SuspendContinuation(capturedRef as HttpCallValidator, completion, 6)
                // The sender goes into L$1 and the request builder into L$0, which is the order
                // case 6 reads them at label 0.
                continuation.`L$1` = sender
                continuation.`L$0` = builder
                return continuation.invokeSuspend(Unit)
            }

            7 -> {
                val collector = p1 as FlowCollector
                val completion = p3 as Continuation<Any?>
                val continuation = SuspendContinuation(completion, capturedRef as TopicsPresenter, 7)
                continuation.`L$0` = collector
                continuation.`L$1` = p2
                return continuation.invokeSuspend(Unit)
            }

            8 -> {
                val event = p1 as UiEvent
                val completion = p3 as Continuation<Any?>
                // Like case 1, the DispatchLambda held in this instance's L$1 is carried over, and
                // the UI event is stored in L$0.
                val continuation = SuspendContinuation(
                    `L$1` as DispatchLambda,
                    capturedRef as ReceiverAction,
                    completion,
                    8,
                )
                continuation.`L$0` = event
                return continuation.invokeSuspend(Unit)
            }

            9 -> {
                val pipelineContext = p1 as PipelineContext
                val container = p2 as HttpResponseContainer
                val completion = p3 as Continuation<Any?>
                val continuation = SuspendContinuation(capturedRef as ContentNegotiation, completion, 9)
                continuation.`L$0` = pipelineContext
                // Unlike cases 4 and 5, case 9 keeps the context in L$0 and the container in L$1.
                continuation.`L$1` = container
                return continuation.invokeSuspend(Unit)
            }

            10 -> {
                val pipelineContext = p1 as PipelineContext
                val completion = p3 as Continuation<Any?>
                val continuation = SuspendContinuation(capturedRef as Logging, completion, 10)
                // Only the context is stored, because case 10 calls proceed() without a
                // replacement subject.
                continuation.`L$1` = pipelineContext
                return continuation.invokeSuspend(Unit)
            }

            11 -> {
                val info = p1 as GenerationInfo?
                val completion = p3 as Continuation<Any?>
                val continuation = SuspendContinuation(capturedRef as PageFetcher, completion, 11)
                // p1 is the previous generation, or null for the first one, and the paging step
                // handles both.
                continuation.`L$1` = info
                return continuation.invokeSuspend(Unit)
            }

            else -> {
                val collector = p1 as FlowCollector
                val completion = p3 as Continuation<Any?>
                // Reached for 12 and any other index. The new instance is fixed to 12, so its
                // invokeSuspend also takes the default branch.
                val continuation = SuspendContinuation(completion, capturedRef as PageFetcher, 12)
                continuation.`L$0` = collector
                continuation.`L$1` = p2
                return continuation.invokeSuspend(Unit)
            }
        }
    }

    // Each case is a resumable state machine; [label] records the suspension point to resume from.
    override fun invokeSuspend(result: Any?): Any? {
        // Return value when a case finishes without suspending. A case replaces it with
        // COROUTINE_SUSPENDED when its last awaited call suspends, and case 3 also passes it to
        // the receive pipeline while it still holds Unit.
        var unitResult: Any? = Unit
        val captured = capturedRef
        when (caseIndex) {
            0 -> {
                // Forwards every value of the holder's source flow into the collector. The only
                // suspension point is emitAll, so label 1 has nothing left to do except surface a
                // failure.
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resumption, throwOnFailure rethrows any exception the awaited emitAll
                    // ended with; otherwise the block completes with Unit.
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val collector = `L$0` as FlowCollector
                    val holder = captured as FlowHolder
                    label = 1
                    if (FlowEmits.emitAll(collector, holder.source, this) === suspended) {
                        unitResult = suspended
                    }
                }
                return unitResult
            }

            // Handles a failure while producing the schedule share image. It reports the
            // throwable, logs an analytics event built from the data source's key and value, then
            // runs ScheduleShareLambda on the main dispatcher.
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val throwable = `L$0` as Throwable
                    // Reporting happens before anything else, so the error is recorded even if the
                    // analytics call or the share step later fails.
                    ErrorReporter.instance.error(throwable)
                    val repository = `L$1` as ScheduleDataSource
                    val analytics = repository.analytics
                    val key = repository.key
                    val value = repository.value
                    val errorMessage = throwable.message
                    // A throwable with a null message still yields an event; for example, a bare
                    // exception logs "Error getting the schedule share bitmap".
                    val message = if (errorMessage == null) "Error getting the schedule share bitmap" else errorMessage
                    analytics.logEvent(ScheduleShareError(message, key, value))
                    val defaultDispatcher = DispatcherDefaults.defaultDispatcher
                    val mainDispatcher = MainDispatcherLoader.dispatcher
                    val activity = captured as N_2
                    // The lambda receives the data source and the captured N_2 instance; the null
                    // argument is its completion, supplied by withContext.
                    val shareBlock = ScheduleShareLambda(repository, activity, null)
                    label = 1
                    // withContext suspends until the share block finishes on the main dispatcher.
                    // Its result is ignored, and the block ends with Unit.
                    if (CoroutineBuilders.withContext(mainDispatcher, shareBlock, this) === suspended) {
                        unitResult = suspended
                    }
                }
                return unitResult
            }

            // Applies the captured suspend function to the input and emits its result. Label 1
            // resumes after the function suspended, where result is its value. Label 2 resumes
            // after emit suspended, where only a failure check remains.
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                val collector: FlowCollector
                val value: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultKt.throwOnFailure(result)
                        return unitResult
                    }
                    // At label 1 the collector comes back from L$0, and the function's value
                    // arrives as result.
                    collector = `L$0` as FlowCollector
                    ResultKt.throwOnFailure(result)
                    value = result
                } else {
                    ResultKt.throwOnFailure(result)
                    collector = `L$0` as FlowCollector
                    val input = `L$1`
                    // The collector is written back to L$0 before calling the function, because a
                    // suspension there loses every local variable.
                    `L$0` = collector
                    label = 1
                    @Suppress("UNCHECKED_CAST")
                    value = (captured as Function2<Any?, Any?, Any?>).invoke(input, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // The collector is no longer needed after emit, so the slot is cleared and label 2
                // just returns.
                `L$0` = null
                label = 2
                if (collector.emit(value, this) !== suspended) {
                    return unitResult
                }
                unitResult = suspended
                return unitResult
            }

            // Receive-pipeline step. The subject must be an HttpClientCall; its response is run
            // through the client's receivePipeline, the pipeline output replaces call.response,
            // and the same call is passed on with proceedWith.
            3 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                val subject: Any?
                val pipelineContext: PipelineContext
                val received: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultKt.throwOnFailure(result)
                        return unitResult
                    }
                    // Resumed after receivePipeline.execute: the subject and context are restored
                    // from the slots, and result holds the processed response.
                    subject = `L$1`
                    pipelineContext = `L$0` as PipelineContext
                    ResultKt.throwOnFailure(result)
                    received = result
                } else {
                    ResultKt.throwOnFailure(result)
                    pipelineContext = `L$0` as PipelineContext
                    subject = `L$1`
                    // Any subject that is not an HttpClientCall stops the pipeline with an
                    // IllegalStateException naming its value and class.
                    if (subject !is HttpClientCall) {
                        throw IllegalStateException(
                            "Error: HttpClientCall expected, but found $subject(${subject!!::class}).",
                        )
                    }
                    val receivePipeline = (captured as HttpClient).receivePipeline
                    val callResponse = subject.response
                    `L$0` = pipelineContext
                    `L$1` = subject
                    label = 1
                    // unitResult still holds Unit here, so Unit is the context argument given to
                    // the receive pipeline.
                    received = receivePipeline.execute(unitResult, callResponse, this)
                    if (received === suspended) {
                        return suspended
                    }
                }
                // The receive pipeline is expected to yield an HttpResponse; any other type makes
                // this cast throw ClassCastException.
                val response = received as HttpResponse
                val call = subject as HttpClientCall
                // The call is updated in place, so later pipeline stages see the processed
                // response on the same call object.
                call.response = response
                `L$0` = null
                `L$1` = null
                label = 2
                // Both slots were cleared above, so label 2 only checks for failure and returns
                // Unit.
                if (pipelineContext.proceedWith(subject, this) !== suspended) {
                    return unitResult
                }
                unitResult = suspended
                return unitResult
            }

            // Send-pipeline step. It stores a CallValidatorLambda in the request attributes, then
            // proceeds. If anything throws, either at once or on resumption, the exception has its
            // cancellation wrapper removed, is handed to processException with the request, and is
            // rethrown.
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                val validator = captured as HttpCallValidator
                val pipelineContext: PipelineContext
                val caught: Throwable
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        // Label 2 resumes after processException suspended. The saved error is
                        // rethrown, unless the resumption carries its own failure, which
                        // throwOnFailure throws first.
                        val pending = `L$1` as Throwable
                        ResultKt.throwOnFailure(result)
                        throw pending
                    }
                    pipelineContext = `L$1` as PipelineContext
                    // At label 1 a failure from proceedWith arrives as result. Catching it here
                    // sends it to the same handler as a synchronous throw.
                    caught = try {
                        ResultKt.throwOnFailure(result)
                        return unitResult
                    } catch (e: Throwable) {
                        e
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    pipelineContext = `L$1` as PipelineContext
                    val subject = `L$0`
                    // The try covers both the attribute write and proceedWith, so a failure in
                    // either one reaches processException.
                    caught = try {
                        (pipelineContext.context as HttpRequestBuilder).attributes.put(
                            ValidationKeys.callbackKey,
                            CallValidatorLambda(24, validator),
                        )
                        `L$1` = pipelineContext
                        label = 1
                        if (pipelineContext.proceedWith(subject, this) === suspended) {
                            return suspended
                        }
                        return unitResult
                    } catch (e: Throwable) {
                        e
                    }
                }
                // Handles failures from either label 0 or label 1. The request is wrapped as a
                // BuilderRequest because only the builder exists before the call is made.
                val error = ExceptionUtils.unwrapCancellation(caught)
                val builder = pipelineContext.context as HttpRequestBuilder
                val logger = ValidationKeys.logger
                val request = BuilderRequest(builder)
                // The error is kept in L$1 before processException, so the label 2 branch can
                // rethrow the same error after a suspension.
                `L$1` = error
                label = 2
                unitResult = HttpCallValidator.processException(validator, error, request, this)
                // The error is rethrown whether or not processException suspends, so this step
                // never swallows a failure.
                if (unitResult !== suspended) {
                    throw error
                }
                unitResult = suspended
                return unitResult
            }

            // Response-side counterpart of case 4. It proceeds with the container, and any failure
            // goes to processException with the call's request before it is rethrown.
            5 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                val pipelineContext: PipelineContext
                val caught: Throwable
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        val pending = `L$1` as Throwable
                        ResultKt.throwOnFailure(result)
                        throw pending
                    }
                    pipelineContext = `L$1` as PipelineContext
                    // As in case 4, a failure delivered on resumption is caught so it takes the
                    // same path as one thrown at once.
                    caught = try {
                        ResultKt.throwOnFailure(result)
                        return unitResult
                    } catch (e: Throwable) {
                        e
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    pipelineContext = `L$1` as PipelineContext
                    val container = `L$0` as HttpResponseContainer
                    caught = try {
                        `L$1` = pipelineContext
                        label = 1
                        if (pipelineContext.proceedWith(container, this) === suspended) {
                            return suspended
                        }
                        return unitResult
                    } catch (e: Throwable) {
                        e
                    }
                }
                val error = ExceptionUtils.unwrapCancellation(caught)
                // At this stage the context is the HttpClientCall, so its real request is used
                // rather than a builder wrapper.
                val request = (pipelineContext.context as HttpClientCall).request
                `L$1` = error
                label = 2
                // If processException suspends, the label 2 branch rethrows the error saved in
                // L$1.
                unitResult = HttpCallValidator.processException(captured as HttpCallValidator, error, request, this)
                if (unitResult !== suspended) {
                    throw error
                }
                unitResult = suspended
                return unitResult
            }

            // Sends the request through the sender, validates the response with the captured
            // validator, and returns the call itself. Label 1 resumes after execute, and label 2
            // resumes after validateResponse.
            6 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                val executed: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        // Label 2 returns the call saved before validation; any exception from
                        // validation surfaces first through throwOnFailure.
                        val validatedCall = `L$1` as HttpClientCall
                        ResultKt.throwOnFailure(result)
                        return validatedCall
                    }
                    ResultKt.throwOnFailure(result)
                    executed = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val sender = `L$1` as Sender
                    val builder = `L$0` as HttpRequestBuilder
                    // The sender is not needed after execute, so the slot is cleared before the
                    // call.
                    `L$1` = null
                    label = 1
                    executed = sender.execute(builder, this)
                    if (executed === suspended) {
                        return suspended
                    }
                }
                // Reached either directly or after resuming at label 1 with the executed call as
                // result.
                val call = executed as HttpClientCall
                val response = call.response
                // The call is saved in L$1 because validateResponse may suspend, and label 2 must
                // still return it.
                `L$1` = call
                label = 2
                // The validator's return value is not used; only a thrown failure keeps the call
                // from being returned.
                if (HttpCallValidator.validateResponse(captured as HttpCallValidator, response, this) === suspended) {
                    return suspended
                }
                return call
            }

            // Emits topics for the current item. A non-null Item gets its BASE and HIDDEN topic
            // flows from the presenter's repository, merged through CombinedFlow; a null item gets
            // EmptyItemsFlow. Every value of the chosen flow is then forwarded to the collector.
            7 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val collector = `L$0` as FlowCollector
                    val item = `L$1` as Item?
                    val topicsFlow: Flow
                    if (item != null) {
                        val presenter = captured as TopicsPresenter
                        // Both flows come from the same repository cast, once for each screen
                        // type, and both are passed to CombinedFlow.
                        val baseTopics = (presenter.repository as TopicRepository).topicsFor(item, TopicScreenType.BASE)
                        val hiddenTopics = (presenter.repository as TopicRepository).topicsFor(item, TopicScreenType.HIDDEN)
                        val combiner = CombineLambda(3, 2, null)
                        topicsFlow = CombinedFlow(baseTopics, hiddenTopics, combiner, 3)
                    } else {
                        // A null item still produces a flow, so the collector receives values from
                        // EmptyItemsFlow instead of nothing.
                        topicsFlow = EmptyItemsFlow(4, null)
                    }
                    label = 1
                    if (FlowEmits.emitAll(collector, topicsFlow, this) === suspended) {
                        unitResult = suspended
                    }
                }
                return unitResult
            }

            // Wraps the UI event and the captured ReceiverAction into a SellTicketsDispatcher and
            // passes it to the DispatchLambda carried in L$1.
            8 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val event = `L$0` as UiEvent
                    val receiverAction = captured as ReceiverAction
                    val action = SellTicketsDispatcher(16, receiverAction, event)
                    label = 1
                    // The lambda runs with this continuation, so a suspension inside it resumes
                    // this block at label 1, which only checks for failure.
                    if ((`L$1` as DispatchLambda).invoke(action, this) === suspended) {
                        unitResult = suspended
                    }
                }
                return unitResult
            }

            // Content-negotiation step for responses. It skips responses without Content-Type and
            // picks a charset from the request's Accept-Charset header. It then converts the body
            // to the expected type and passes on a new container, unless conversion returned null.
            9 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                val typeInfo: TypeInfo
                val pipelineContext: PipelineContext
                val converted: Any?
                if (state == 0) {
                    ResultKt.throwOnFailure(result)
                    pipelineContext = `L$0` as PipelineContext
                    val container = `L$1` as HttpResponseContainer
                    typeInfo = container.expectedType
                    // The content type is read from the call's response, not from the container,
                    // and that response decides whether negotiation runs at all.
                    val contentType = HttpMessages.contentType((pipelineContext.context as HttpClientCall).response)
                    if (contentType == null) {
                        NegotiationLog.logger.trace(
                            "Response doesn't have \"Content-Type\" header, skipping ContentNegotiation plugin",
                        )
                        return unitResult
                    }
                    val call = pipelineContext.context as HttpClientCall
                    val requestHeaders = call.request.headers
                    val defaultCharset = CharsetDefaults.defaultCharset
                    val parserValues = HeaderValueParser.values
                    // Picks the first supported charset from Accept-Charset, ordered by quality.
                    val iterator = CollectionUtils.sortedWith(
                        HeaderParsing.parseHeaderValue(requestHeaders.getAll("Accept-Charset")),
                        QualityComparator(),
                    ).iterator()
                    // Charset choice: the loop stops at "*", which selects the default charset, or
                    // at the first name the JVM supports. For example, sorted values "x-unknown,
                    // utf-8" skip x-unknown and pick UTF-8; an empty or fully unsupported header
                    // leaves charset null.
                    var charset: Charset?
                    while (true) {
                        if (!iterator.hasNext()) {
                            charset = null
                            break
                        }
                        val charsetName = (iterator.next() as HeaderValue).value
                        if (charsetName == "*") {
                            charset = defaultCharset
                            break
                        }
                        if (Charset.isSupported(charsetName)) {
                            charset = Charset.forName(charsetName)
                            break
                        }
                    }
                    // A null charset from the loop falls back to the default charset, so
                    // conversion always receives a non-null charset.
                    val responseCharset = if (charset == null) defaultCharset else charset
                    val requestUrl = call.request.url
                    // The context and expected type are saved before conversion, because the
                    // container is rebuilt with typeInfo after a resumption.
                    `L$0` = pipelineContext
                    `L$1` = typeInfo
                    label = 1
                    // The original body comes from container.response, together with the URL,
                    // expected type, content type and chosen charset.
                    converted = (captured as ContentNegotiation).convertResponse(
                        requestUrl,
                        typeInfo,
                        container.response,
                        contentType,
                        responseCharset,
                        this,
                    )
                    if (converted === suspended) {
                        return suspended
                    }
                } else {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultKt.throwOnFailure(result)
                        return unitResult
                    }
                    // Label 1: the slots supply the saved type and context, and result is the
                    // converted body.
                    typeInfo = `L$1` as TypeInfo
                    pipelineContext = `L$0` as PipelineContext
                    ResultKt.throwOnFailure(result)
                    converted = result
                }
                // When no converter produced a value, the step returns without proceedWith, and
                // the container is not replaced.
                if (converted == null) {
                    return unitResult
                }
                // The converted body is wrapped with the same expected type, so later stages see
                // the type that was requested.
                val convertedContainer = HttpResponseContainer(typeInfo, converted)
                `L$0` = null
                `L$1` = null
                label = 2
                if (pipelineContext.proceedWith(convertedContainer, this) !== suspended) {
                    return unitResult
                }
                unitResult = suspended
                return unitResult
            }

            // Logging step around the rest of the pipeline. It returns early when the level is
            // NONE or the call carries the disable key. Otherwise it proceeds; on failure it
            // writes the request exception, logs it through the call's logger, closes the request
            // log and rethrows.
            10 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                val logging = captured as Logging
                val error: Throwable
                val callLogger: HttpClientCallLogger
                // Labels 0 and 1 share the proceed path. Label 2 resumes after
                // logRequestException, and label 3 only rethrows the saved error.
                if (state != 0 && state != 1) {
                    if (state != 2) {
                        if (state != 3) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        // Label 3 rethrows the error saved before closeRequestLog, unless the
                        // resumption carries its own failure.
                        val pending = `L$1` as Throwable
                        ResultKt.throwOnFailure(result)
                        throw pending
                    }
                    callLogger = `L$0` as HttpClientCallLogger
                    error = `L$1` as Throwable
                    ResultKt.throwOnFailure(result)
                } else {
                    val pipelineContext: PipelineContext
                    val caught: Throwable
                    // At label 1, a failure from proceed is caught here so it gets logged like a
                    // synchronous one.
                    if (state != 0) {
                        pipelineContext = `L$1` as PipelineContext
                        caught = try {
                            ResultKt.throwOnFailure(result)
                            return unitResult
                        } catch (e: Throwable) {
                            e
                        }
                    } else {
                        ResultKt.throwOnFailure(result)
                        pipelineContext = `L$1` as PipelineContext
                        // When logging is off for this client or this call, the step returns at
                        // once without calling proceed.
                        if (logging.level == LogLevel.NONE ||
                            (pipelineContext.context as HttpClientCall).attributes.contains(LoggingKeys.disableLoggingKey)
                        ) {
                            return unitResult
                        }
                        caught = try {
                            `L$1` = pipelineContext
                            label = 1
                            if (pipelineContext.proceed(this) === suspended) {
                                return suspended
                            }
                            return unitResult
                        } catch (e: Throwable) {
                            e
                        }
                    }
                    // The exception text is built in a StringBuilder by writeRequestException,
                    // then sent to the per-call logger stored in the call's attributes.
                    val builder = StringBuilder()
                    callLogger = (pipelineContext.context as HttpClientCall).attributes
                        .get(LoggingKeys.callLoggerKey) as HttpClientCallLogger
                    Logging.writeRequestException(
                        logging,
                        builder,
                        (pipelineContext.context as HttpClientCall).request,
                        caught,
                    )
                    val message = builder.toString()
                    // Both the error and the logger are saved, because label 2 needs the logger to
                    // close the log and the error to rethrow.
                    `L$1` = caught
                    `L$0` = callLogger
                    label = 2
                    if (callLogger.logRequestException(message, this) === suspended) {
                        return suspended
                    }
                    error = caught
                }
                // Label 3 needs only the error, so the logger slot is cleared.
                `L$1` = error
                `L$0` = null
                label = 3
                // The error is rethrown whether closeRequestLog completes at once or later through
                // the label 3 branch.
                if (callLogger.closeRequestLog(this) !== suspended) {
                    throw error
                }
                unitResult = suspended
                return unitResult
            }

            // Builds the next paging generation from the previous one. It creates a new paging
            // source, recovers the previous PagingState and derives a refresh key from it. It
            // cancels the old snapshot and generation jobs, then returns a new GenerationInfo
            // holding a new snapshot and a fresh job.
            11 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                val fetcher = captured as PageFetcher
                val info: GenerationInfo?
                val pagingSource: PagingSource
                var previousState: PagingState?
                if (state != 0 && state != 1) {
                    if (state != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    pagingSource = `L$0` as PagingSource
                    info = `L$1` as GenerationInfo?
                    ResultKt.throwOnFailure(result)
                    previousState = result as PagingState?
                } else {
                    val generated: Any?
                    if (state != 0) {
                        // Label 1 resumes after generateNewPagingSource, and result is the new
                        // source.
                        info = `L$1` as GenerationInfo?
                        ResultKt.throwOnFailure(result)
                        generated = result
                    } else {
                        ResultKt.throwOnFailure(result)
                        info = `L$1` as GenerationInfo?
                        val currentSource = if (info != null) info.snapshot.pagingSource else null
                        // info is saved before the call because it is needed again after a
                        // suspension. For the first generation it is null, and a null current
                        // source is passed on.
                        `L$1` = info
                        label = 1
                        generated = PageFetcher.generateNewPagingSource(fetcher, currentSource, this)
                        if (generated === suspended) {
                            return suspended
                        }
                    }
                    pagingSource = generated as PagingSource
                    // First generation: with no previous info there is no state to recover, so the
                    // initial key ends up null.
                    if (info == null) {
                        previousState = null
                    } else {
                        val snapshot = info.snapshot
                        `L$1` = info
                        `L$0` = pagingSource
                        label = 2
                        // Asks the old snapshot for its current state. If that suspends, the new
                        // source and info are kept in the slots for label 2.
                        val currentState = snapshot.currentPagingState(this)
                        if (currentState === suspended) {
                            return suspended
                        }
                        previousState = currentState as PagingState?
                    }
                }
                // Falls back to the previous generation's state when the new one has no pages or anchor.
                val pages: Collection<*>? = if (previousState != null) previousState.pages else null
                // Example: if the recovered state has no pages and info.state has three pages,
                // info.state replaces it. A null recovered state counts as having no pages.
                if ((pages == null || pages.isEmpty()) && info != null) {
                    val cachedState = info.state
                    if (cachedState != null && !cachedState.pages.isEmpty()) {
                        previousState = cachedState
                    }
                }
                // If the chosen state has no anchor position but info.state has one, info.state is
                // used instead, even when the current state has pages.
                if ((if (previousState != null) previousState.anchorPosition else null) == null) {
                    val cachedState = if (info != null) info.state else null
                    val anchorPosition: Int? = if (info != null && cachedState != null) {
                        cachedState.anchorPosition
                    } else {
                        null
                    }
                    if (anchorPosition != null) {
                        previousState = info?.state
                    }
                }
                val initialKey: Any?
                if (previousState == null) {
                    initialKey = null
                } else {
                    // The refresh key comes from the new source applied to the chosen state. A
                    // null state gives a null key without calling getRefreshKey.
                    initialKey = pagingSource.getRefreshKey(previousState)
                    // The debug message is written only when this guard passes and the "Paging"
                    // tag is loggable.
                    if (Build.ID != null && Log.isLoggable("Paging", 3)) {
                        val message = "Refresh key $initialKey returned from PagingSource $pagingSource"
                        Log.d("Paging", message, null)
                    }
                }
                // The old generation is cancelled only now, after the new source and refresh key
                // exist. Both its snapshot job and its own job are cancelled.
                if (info != null) {
                    info.snapshot.job.cancel(null)
                }
                if (info != null) {
                    info.job.cancel(null)
                }
                val config = fetcher.config
                // The refresh events are cast to SignalFlow and shared with the new snapshot.
                val refreshFlow = fetcher.refreshEvents.flow as SignalFlow
                // Wraps fetcher.refresh as a function value that is handed to the snapshot.
                val refreshReference = MergedFunctionReference(
                    0,
                    fetcher,
                    PageFetcher::class.java,
                    "refresh",
                    "refresh()V",
                    0,
                    19,
                )
                // The snapshot starts from the refresh key, uses the new source and the fetcher's
                // config, and keeps the chosen previous state.
                val snapshot = PageFetcherSnapshot(
                    initialKey,
                    pagingSource,
                    config,
                    refreshFlow,
                    previousState,
                    refreshReference,
                )
                // A fresh job for this generation; the next run of this step cancels it through
                // info.job.
                val job = CoroutineBuilders.createJob()
                // The chosen previous state is stored in the result, so the next generation can
                // fall back to it.
                return GenerationInfo(snapshot, previousState, job)
            }

            else -> {
                // Turns one paging generation into a PagingData value and emits it once.
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val collector = `L$0` as FlowCollector
                    // L$1 holds a non-null GenerationInfo here; a null value makes this cast
                    // throw.
                    val info = `L$1` as GenerationInfo
                    val snapshot = info.snapshot
                    val fetcher = captured as PageFetcher
                    // The snapshot's page events pass through PageEventTransform before they reach
                    // PagingData.
                    val transform = PageEventTransform(2, null)
                    val pageEvents = snapshot.pageEventFlow
                    val transformedEvents = TransformedFlow(pageEvents, transform, 3)
                    val refreshEvents = fetcher.refreshEvents
                    // The UI receiver is tied to the fetcher and its refresh events, and the hint
                    // receiver to this generation's snapshot.
                    val uiReceiver = PagerUiReceiver(fetcher, refreshEvents)
                    val hintReceiver = SnapshotHintReceiver(info.snapshot)
                    val cachedEvent = NoCachedEvent.instance
                    // NoCachedEvent.instance is passed as the cached event for the new PagingData.
                    val pagingData = PagingData(transformedEvents, uiReceiver, hintReceiver, cachedEvent)
                    label = 1
                    // A suspended emit resumes at label 1, which only checks for failure and
                    // returns Unit.
                    if (collector.emit(pagingData, this) === suspended) {
                        unitResult = suspended
                    }
                }
                return unitResult
            }
        }
    }
}
