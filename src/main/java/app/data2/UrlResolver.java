/*
 * Resolves a URL string into a ResolvedResource by running an ActionRunner through
 * CatchingKt.tryOrNull.
 */
package app.data2;

import ui.screens.ActionRunner;
import app.model.ResolvedResource;
import app.model.ResourceType;

final public class UrlResolver {

  public final ResourceRepository source;

  public UrlResolver(ResourceRepository resourceRepository) {
    this.source = resourceRepository;
  }

  public final ResolvedResource resolveUrl(String url) {
    ResolvedResource url2 = (ResolvedResource) CatchingKt.tryOrNull(new ActionRunner(2, url, this));

    // When that returns null, the input is returned unchanged as a URL-typed resource.
    return (url2 == null) ? new ResolvedResource(url, ResourceType.URL) : url2;
  }
}
