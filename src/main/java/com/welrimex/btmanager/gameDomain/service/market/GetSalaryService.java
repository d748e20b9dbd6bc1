/*
 * Contract for salary figures: offer amounts per player, a percent chance to sign, contract years
 * and a base salary.
 */
package com.welrimex.btmanager.gameDomain.service.market;

import com.welrimex.btmanager.gameDomain.model.Player;

public interface GetSalaryService {

    int[] getSalaryOffers(Player player);

    int getPercentToSign(Integer yearsContract, Integer salaryOfferPosition, Integer loyalty);

    int getYearsContract(Player player);

    Integer getSalary(Player player);
}
