package app.data2;

import android.support.v4.media.session.a_2;
import ui.screens.ActionRunner;
import app.links.ResolvedUrl;
import app.links.UrlKind;

final public class UrlResolver {

  public final ResourceRepository source;

  public UrlResolver(ResourceRepository resourceRepository) {
    this.source = resourceRepository;
  }

  /**
   * Falls back to treating the input as a plain URL of kind URL when the runner's result is null,
   * so this never returns null.
   */
  public final ResolvedUrl resolveUrl(String url) {
    ResolvedUrl url2 = (ResolvedUrl) a_2.I(new ActionRunner(2, url, this));

    return (url2 == null) ? new ResolvedUrl(url, UrlKind.URL) : url2;
  }
}
