/*
 * Chooses one fare estimate for an order from rates grouped by payment type and then by vehicle
 * class id. pickEstimate pools the rates of every requested vehicle class under one payment type
 * and keeps the rate with the smallest key from LongKeyFunction(1). It then builds a FareEstimate,
 * looking up the rate's vehicleClassIndex in the shared vehicleClasses list. pickEstimates runs
 * this once for each payment type in the map.
 */
package app.fare;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import model.VehicleClass;
import model.VehicleClassId;

import ordering.LongKeyFunction;

import payment.PaymentType;

import pricing.EstimateType;
import pricing.FareRate;

import util.CollectionUtils;

public final class FareEstimateSelector {
   /**
    * Looked up by position with the chosen rate's vehicleClassIndex, so every non-negative index a
    * rate carries must be within this list's bounds.
    */
   public final List vehicleClasses;
   /**
    * Payment type mapped to a map from vehicle class id to the rates for that class.
    */
   public final Map ratesByCategory;

   public FareEstimateSelector(Map<PaymentType, ? extends Map<VehicleClassId, ? extends List<FareRate>>> map, List<VehicleClass> list) {
      this.vehicleClasses = list;
      this.ratesByCategory = map;
   }

   /**
    * Returns null for a null or empty class collection, for a payment type with no entry, or when
    * none of the requested classes has rates.
    */
   public final FareEstimate pickEstimate(PaymentType targetPaymentType, Collection orderVehicleClasses) {
      if (CollectionUtils.isNullOrEmpty(orderVehicleClasses)) {
         return null;
      }

      Map perType = (Map) ratesByCategory.get(targetPaymentType);
      if (perType == null) return null;

      // A set, so a rate that is equal under equals and listed under two requested classes counts
      // once and does not alone make the result uncertain.
      Set<FareRate> estimates = new HashSet();
      for (VehicleClassId vehicleClass : (Collection<VehicleClassId>) orderVehicleClasses) {
         estimates.addAll(CollectionUtils.orEmpty((List) perType.get(vehicleClass)));
      }

      // Among rates with equal keys, the winner depends on HashSet iteration order.
      FareRate closestEstimate = (FareRate) estimates.stream().min(Comparator.comparingLong(new LongKeyFunction(1))).orElse(null);
      if (closestEstimate == null) {
         return null;
      }

      boolean uncertainResult = estimates.size() > 1;
      EstimateType rateCategory = closestEstimate.estimateType;
      // A fixed estimate is reported as a plain estimate when several rates match the order.
      EstimateType category =
         rateCategory == EstimateType.MINIMUM
            ? EstimateType.MINIMUM
            : rateCategory == EstimateType.FIXED_ESTIMATED && uncertainResult ? EstimateType.ESTIMATED : rateCategory;

      VehicleClass vehicleClass = null;
      // A negative index leaves vehicleClass null; a null Integer would throw NullPointerException
      // on intValue.
      if (closestEstimate.vehicleClassIndex.intValue() >= 0) {
         int index = closestEstimate.vehicleClassIndex;
         vehicleClass = (VehicleClass) vehicleClasses.get(index);
      }
      // With price 500 and discountedPrice 400 the estimate gets 400 then 500; without a discount
      // it gets 500 then null. The multiplier flag is true only above 1.0, so exactly 1.0 gives
      // false.
      return new FareEstimate(
         vehicleClass,
         category,
         closestEstimate.discountedPrice != null ? closestEstimate.discountedPrice : closestEstimate.price,
         closestEstimate.discountedPrice != null ? closestEstimate.price : null,
         closestEstimate.details, closestEstimate.priceMultiplier > 1.0, uncertainResult
      );
   }

   public final HashMap pickEstimates(Set orderVehicleClasses) {
      HashMap<PaymentType, FareEstimate> result = new HashMap<PaymentType, FareEstimate>();
      for (PaymentType paymentType : (Set<PaymentType>) ratesByCategory.keySet()) {
         FareEstimate estimate = pickEstimate(paymentType, orderVehicleClasses);
         if (estimate != null) {
            result.put(paymentType, estimate);
         }
      }
      return result;
   }
}
