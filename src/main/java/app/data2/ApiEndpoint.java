/*
 * Holds an application name and builds an HTTPS base address by placing that name between a fixed
 * prefix and suffix; DEFAULT uses sampleapp.
 */
package app.data2;


final public class ApiEndpoint {

  public static final ApiEndpoint DEFAULT = new ApiEndpoint("sampleapp");

  public final String appName;

  public ApiEndpoint(String appName) {
    this.appName = appName;
  }

  public final String buildUrl() {

    return new StringBuilder("https://data.").append(this.appName).append(".example").toString();
  }
}
