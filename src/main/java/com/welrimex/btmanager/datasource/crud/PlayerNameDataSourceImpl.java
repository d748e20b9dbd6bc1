/*
 * Builds random player names from a list of per-country name sets read once from the raw names
 * resource. createName loads that list into the countryNamesList field on first use and picks a
 * country's entry through getCountryNames. It then joins one random male first name and one random
 * surname with a space.
 */
package com.welrimex.btmanager.datasource.crud;

import android.content.Context;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.model.json.JsonCountryNames;
import com.welrimex.btmanager.domain.infrastructure.Json;
import com.welrimex.btmanager.gameDomain.dataSource.PlayerNameDataSource;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.dao.ParseObj;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PlayerNameDataSourceImpl implements PlayerNameDataSource {

    private final Context context;
    /**
     * Null until the first createName call parses the resource; later calls reuse the parsed list.
     */
    private List<JsonCountryNames> countryNamesList;

    public PlayerNameDataSourceImpl(Context context) {
        this.context = context;
    }

    @Override
    public String createName(String countryCode) {
        loadCountryNamesList();
        JsonCountryNames countryNames = getCountryNames(countryCode);
        // Bounds run from 0 to size - 1, so the index stays inside the list.
        int position = BlankUtils.getRandomValue(0, countryNames.maleNames.size() - 1);
        String firstName = countryNames.maleNames.get(position);

        position = BlankUtils.getRandomValue(0, countryNames.surnames.size() - 1);
        String lastName = countryNames.surnames.get(position);

        return firstName + " " + lastName;
    }

    private void loadCountryNamesList() {
        if (countryNamesList == null) {
            String jsonData = Json.getDataFromRaw(context, R.raw.names);
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<JsonCountryNames>>() {
            }.getType();
            countryNamesList = gson.fromJson(jsonData, listType);
        }
    }

    private JsonCountryNames getCountryNames(String countryCode) {

        //Default code
        countryCode = (countryCode == null) ? "USA" : countryCode;

        //Sometimes, completely random
        int filter = BlankUtils.getRandomValue(0, 4);
        // A draw of 0 clears the code and forces the random pick below. For example,
        // createName("ESP") returns an ESP name unless the draw is 0 or no entry has country ESP;
        // in either of those cases any entry may be chosen.
        countryCode = (filter == 0) ? null : countryCode;
        if (!ParseObj.isNullOrEmpty(countryCode)) {
            for (JsonCountryNames countryNames : countryNamesList) {
                if (countryCode.equals(countryNames.country)) {
                    return countryNames;
                }
            }
        }

        //No matching country, totally random selection
        int position = BlankUtils.getRandomValue(0, countryNamesList.size() - 1);
        return countryNamesList.get(position);
    }

}
