package com.welrimex.btmanager.gameDomain.service.team.impl;

import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.team.NumberOfPlayoffsTeamsByConferenceService;

import java.util.List;

public class NumberOfPlayoffsTeamsByConferenceServiceImpl implements NumberOfPlayoffsTeamsByConferenceService {

	@Override
	public int getNumber(List<Team> teamConferenceList) {
		// Example: 15 teams gives 7 and a limit of 10; doubling reaches 8, which is kept. With 10
		// teams: 5, limit 6, 8 is too big, so 4.
		int divisionOfTeams = teamConferenceList.size() / 2; // Divide the number of Teams per Conference in 2
		// In case the total is almost all the Teams in the Conference, put the limit at 2 / 3 of the teams number
		int validationOfDivision = (teamConferenceList.size() * 2) / 3;
		// Always a power of two, at least 2, even for very small conferences.
		int numOfClassifieds = 2;

		// Double the number of classifieds until it reaches the previous division
		while (numOfClassifieds < divisionOfTeams) {
			numOfClassifieds *= 2;
		}
		
		// If the last number is bigger than the "validationOfDivision" number, put the previous number
		if (numOfClassifieds > validationOfDivision) {
			numOfClassifieds /= 2;
		}
		
		return numOfClassifieds;
	}

}
