package com.zaldeto.arccustomerapp.model.home;

/**
 * The centre's feature check (check-yd-features/), handed to HomeRepository.HomeListener.
 */
public class FeaturesDO {
}
