/*
 * Interface for objects that can be shut down and asked whether they already are.
 */
package app.network3;

public interface Shutdownable {

  public void shutdown();

  public boolean isShutdown();
}
