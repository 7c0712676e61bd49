package com.taldatec.mediclapartner.event;

import com.taldatec.mediclapartner.db.model.City;

/**
 * Carries the city the user picked.
 */
public class CityEvent {

    private City city;

    public CityEvent(City city) {
        this.city = city;
    }

    public City getCity() {
        return city;
    }
}
