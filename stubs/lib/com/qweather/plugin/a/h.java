// Stand-in for the QWeather plugin SDK's (obfuscated) callback com.qweather.plugin.a.h (the SDK jar is
// served by no registry): receives the response body as a string, or the error.
package com.qweather.plugin.a;

public interface h {
    void a(String body);

    void a(Throwable throwable);
}
