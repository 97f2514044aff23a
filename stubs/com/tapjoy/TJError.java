// Stand-in for the Tapjoy error value: a code and a message.
package com.tapjoy;

public class TJError {
    public int code;
    public String message;
}
