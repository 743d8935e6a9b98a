/*
 * Interface with one method that maps an input URL string to a rewritten string.
 */
package app.data2;

public interface UrlRewriter {

    String rewriteUrl(String input);
}
