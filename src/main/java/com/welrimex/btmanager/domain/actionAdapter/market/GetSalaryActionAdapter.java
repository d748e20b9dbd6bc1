/*
 * Passes a player to the salary service obtained from ServiceProvider, which needs no data
 * sources, and returns the service's array of salary offers unchanged.
 */
package com.welrimex.btmanager.domain.actionAdapter.market;

import android.content.Context;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;
import com.welrimex.btmanager.gameDomain.service.market.GetSalaryService;

public class GetSalaryActionAdapter {

	/** Services **/
	private final GetSalaryService getSalaryService;

	/** Constructors **/
	public GetSalaryActionAdapter(Context context) {
		this.getSalaryService = ServiceProvider.provideGetSalaryService();
	}



	/** Methods **/
	// Get salary offers to sign a player
	public int[] getSalaryOffers(Player player) {
		// The length and order of the array are set by the service.
		return this.getSalaryService.getSalaryOffers(player);
	}

}
