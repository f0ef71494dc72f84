/*
 * Error codes and their messages for the ruler: the constructor picks errorMsg from the code, and
 * any code other than the three constants leaves errorMsg null.
 */
package com.hb.econnect.ruler;

public class RulerError {
    public static final int ERROR_AUTHOR = 0;
    public static final int ERROR_OVER = 1;
    public static final int ERROR_NEGATIVE = 2;

    String errorMsg;
    int code;

    public RulerError(int errCode){
        switch(errCode){
            case ERROR_AUTHOR:
                errorMsg = "Parameter is incorrect";
                break;
            case ERROR_OVER:
                errorMsg = "Numerical crossings";
                break;
            case ERROR_NEGATIVE:
                errorMsg = "Is negative";
                break;
        }
    }
}
