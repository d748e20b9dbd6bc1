/*
 * Signals an invalid skill defense divisor; the 5 to 15 range is fixed message text, not checked
 * here.
 */
package com.welrimex.btmanager.gameDomain.exception;

public class GameModifierSkillDefense1DivisorException extends AppDomainException {

    public GameModifierSkillDefense1DivisorException() {
        super("The modifierSkillDefense1Divisor must be a number between 5 and 15");
    }

}
