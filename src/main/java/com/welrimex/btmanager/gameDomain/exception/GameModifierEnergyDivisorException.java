/*
 * Signals an invalid energy divisor; the 5 to 15 range is fixed message text, not checked here.
 */
package com.welrimex.btmanager.gameDomain.exception;

public class GameModifierEnergyDivisorException extends AppDomainException {

    public GameModifierEnergyDivisorException() {
        super("The modifierEnergyDivisor must be a number between 5 and 15");
    }

}
