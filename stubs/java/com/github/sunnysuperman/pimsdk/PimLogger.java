// Stand-in for pimsdk (sunnysuperman's IM client): it cannot reach its server here and
// no registry this build uses serves it. The app supplies the logger.
package com.github.sunnysuperman.pimsdk;

public interface PimLogger {

    boolean isInfoEnabled();

    void info(String msg);

    void warn(String msg);

    void error(String msg);

    void error(Throwable t);

    void error(String msg, Throwable t);
}
