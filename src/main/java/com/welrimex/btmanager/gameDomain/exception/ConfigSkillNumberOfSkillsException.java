/*
 * Signals a wrong number of config skills, putting the required count in the message.
 */
package com.welrimex.btmanager.gameDomain.exception;

public class ConfigSkillNumberOfSkillsException extends AppDomainException {

    public ConfigSkillNumberOfSkillsException(int numberOfSkills) {
        super("The number of configSkills must be " + numberOfSkills);
    }

}
