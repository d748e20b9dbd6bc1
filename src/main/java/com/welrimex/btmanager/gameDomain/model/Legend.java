/*
 * Stores one legend entry: a name, first and second position numbers, a potential value, and
 * attack and defense Skills objects.
 */
package com.welrimex.btmanager.gameDomain.model;

import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.gameDomain.model.base.Skills;

public class Legend extends BaseModel {

	private String name;
	/**
	 * Position and potential fields are boxed and start null.
	 */
	private Integer positionFirst;
	private Integer positionSecond;
	private Integer potential;

	/**
	 * Both Skills objects are created with the instance, so getters return non-null skills until a
	 * setter replaces them, possibly with null; ConfigSkill, by contrast, starts its skills as
	 * null.
	 */
	private Skills skillsAttack = new Skills();
	private Skills skillsDefense = new Skills();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getPositionFirst() {
		return positionFirst;
	}

	public void setPositionFirst(Integer positionFirst) {
		this.positionFirst = positionFirst;
	}

	public Integer getPositionSecond() {
		return positionSecond;
	}

	public void setPositionSecond(Integer positionSecond) {
		this.positionSecond = positionSecond;
	}

	public Integer getPotential() {
		return potential;
	}

	public void setPotential(Integer potential) {
		this.potential = potential;
	}

	public Skills getSkillsAttack() {
		return skillsAttack;
	}

	public void setSkillsAttack(Skills skillsAttack) {
		this.skillsAttack = skillsAttack;
	}

	public Skills getSkillsDefense() {
		return skillsDefense;
	}

	public void setSkillsDefense(Skills skillsDefense) {
		this.skillsDefense = skillsDefense;
	}

}
