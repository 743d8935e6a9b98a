/*
 * Pairs an OkHttp Request with the RetryPolicy that goes with it; both fields are final and set
 * once.
 */
package app.network3;

import okhttp3.Request;

final public class PendingRequest {

  final public Request request;

  final public RetryPolicy policy;

  public PendingRequest(Request request, RetryPolicy policy) {
    this.request = request;
    this.policy = policy;
  }
}
