/*
 * Displays one transaction's details. onCreate only inflates the layout, and the presenter, view
 * model and currency and date formatters come from four lazy holders. Each holder wraps a
 * TransactionDetailsDependency that pairs this activity with a different integer from 0 to 3.
 */
package com.lanviren.taxi.android.presentation.transactiondetails

import android.os.Bundle
import base.LocalizedActivity
import com.lanviren.taxi.passenger.otaxi.R
import lazyinit.Lazies
import transactiondetailscontract.TransactionDetailsView
import transactiondetailsdeps.TransactionDetailsDependency
import util.ActivityUtils

class TransactionDetailsActivity : LocalizedActivity(), TransactionDetailsView {

    val presenter = Lazies.unsynchronizedLazy(TransactionDetailsDependency(this, 3))

    val viewModel = Lazies.unsynchronizedLazy(TransactionDetailsDependency(this, 2))

    val currencyFormatter = Lazies.unsynchronizedLazy(TransactionDetailsDependency(this, 1))

    val dateFormatter = Lazies.unsynchronizedLazy(TransactionDetailsDependency(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.setContent(this, R.layout.transaction_details)
    }
}
