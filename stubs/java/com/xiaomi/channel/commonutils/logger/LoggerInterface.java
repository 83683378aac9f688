// Stand-in for the Xiaomi push SDK (not served here): the logger callback MyApp implements.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {

    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable throwable);
}
