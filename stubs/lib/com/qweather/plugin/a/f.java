// Stand-in for the QWeather plugin SDK's (obfuscated) callback com.qweather.plugin.a.f (the SDK jar is
// served by no registry): receives the parsed "HeWeather6" entries, or the error.
package com.qweather.plugin.a;

import java.util.List;

public interface f<T> {
    void a(Throwable throwable);

    void a(List<T> list);
}
