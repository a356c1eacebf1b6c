/*
 * Callbacks for advancing to the next activity or handling a button click aimed at a page number.
 */
package com.TellaDor.re.Interfaces;

public interface IActivityCallHandler {

    void callNextActivity();

    void clickButton(int nextDestinationPage);
}
