/*
 * Signals a config skill position outside an integer range, quoting the min and max bounds the
 * caller passes.
 */
package com.welrimex.btmanager.gameDomain.exception;

public class ConfigSkillPositionValueException extends AppDomainException {

    public ConfigSkillPositionValueException(int min, int max) {
        super("Position value in ConfigSkill must be int value between " + min + " and " + max);
    }

}
