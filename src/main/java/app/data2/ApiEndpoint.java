package app.data2;

import app.text.BooleanHashing;

final public class ApiEndpoint {

  public static final ApiEndpoint DEFAULT = new ApiEndpoint("sampleapp");

  public final String appName;

  public ApiEndpoint(String appName) {
    this.appName = appName;
  }

  public final String buildUrl() {

    return BooleanHashing.concatenate(new StringBuilder("https://data."), this.appName, ".example");
  }
}
