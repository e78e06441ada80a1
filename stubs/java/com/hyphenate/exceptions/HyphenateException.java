// Stand-in for the IM SDK (Hyphenate): checked exception of SDK calls (here: a missing message attribute).
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
