/*
 * Signals a skill value out of range, with both bounds supplied by the caller.
 */
package com.welrimex.btmanager.gameDomain.exception;

public class ConfigSkillValueException extends AppDomainException {

    public ConfigSkillValueException(int min, int max) {
        super("Skill value in ConfigSkill must be between " + min + " and " + max);
    }

}
