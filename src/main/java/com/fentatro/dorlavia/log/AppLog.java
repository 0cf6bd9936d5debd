/*
 * Static logging facade that forwards tagged messages to RemoteLogger at the matching level and
 * prints throwables with printStackTrace.
 */
package com.fentatro.dorlavia.log;

import app.logging2.RemoteLogger;

public class AppLog  {
    /**
     * The body is empty, so the debugMode argument changes no state here.
     */
    public static void init(boolean debugMode){
    }

    public static void i(String tag,String message){
        RemoteLogger.info(tag,message);
    }
    public static void d(String tag,String message){
        RemoteLogger.debug(tag,message);
    }
    public static void v(String tag,String message){
        RemoteLogger.verbose(tag,message);
    }
    public static void w(String tag,String message){
        RemoteLogger.warn(tag,message);
    }
    /**
     * Logs at debug level, exactly like d.
     */
    public static void always(String tag, String message){
        RemoteLogger.debug(tag,message);
    }

    public static void e(String tag,String message){
        RemoteLogger.error(tag,message);
    }

    public static void printStack(Exception e){
        e.printStackTrace();
    }
    public static void printStackAlways(Throwable e){
        e.printStackTrace();
    }

    public static void printStack(Throwable e){
        e.printStackTrace();
    }
    /**
     * Reads RemoteLogger's build flag, not any value passed to init.
     */
    public static boolean isDebugMode() {
        return RemoteLogger.getDebugBuild();
    }
}
