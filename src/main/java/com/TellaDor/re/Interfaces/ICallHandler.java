/*
 * Single-method callback through which a caller reports an integer progress value to whatever
 * implements it.
 */
package com.TellaDor.re.Interfaces;

public interface ICallHandler {

    void updateProgress(int progress);

}
