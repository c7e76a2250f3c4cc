/*
 * Asks the user for an identity code and tries to read it from an incoming SMS. onCreate inflates
 * the layout, notifies the presenter, starts an SMS retriever client for the host activity, and
 * registers two broadcast receivers: one for SMS_RETRIEVED_ACTION and one for phone state changes.
 * onDestroy unregisters both. Seven collaborators come from LazyFactory holders and the
 * phone-state receiver from a synchronized lazy, all built from IdentityCodeDependency using each
 * integer from 0 to 7 once.
 */
package com.lanviren.taxi.android.presentation.view

import android.content.IntentFilter
import android.os.Bundle
import android.telephony.TelephonyManager
import base.LocalizedActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.internal.t_2
import com.lanviren.taxi.passenger.otaxi.R
import compat.ReceiverCompat
import gmscall.ClientCall
import gmsfeature.ApiFeature
import identitycodecontract.IdentityCodeView
import identitycodepresenter.IdentityCodePresenter
import lazyinit.Lazies
import platform.PhoneStateReceiver
import sms.SmsCodeReceiver
import sms.SmsCodeRetriever
import smsapi.SmsApi
import smsretriever.SmsRetrieverApiClient
import smsretriever.SmsRetrieverFeatures
import util.ActivityUtils
import util.LazyFactory
import viewdeps.IdentityCodeDependency
import viewdeps.IdentityCodeSmsCallback
import viewmodel.ScreenViewModel

class IdentityCodeActivity : LocalizedActivity(), IdentityCodeView {

    val regionsRepo = LazyFactory.create(IdentityCodeDependency(this, 4))

    val profileRepo = LazyFactory.create(IdentityCodeDependency(this, 7))

    val userRoleRepo = LazyFactory.create(IdentityCodeDependency(this, 2))

    val userRole = LazyFactory.create(IdentityCodeDependency(this, 5))

    val configRegion = LazyFactory.create(IdentityCodeDependency(this, 6))

    val presenter = LazyFactory.create(IdentityCodeDependency(this, 1))

    val viewModel = LazyFactory.create(IdentityCodeDependency(this, 0))

    val smsRetriever = SmsCodeRetriever(this, IdentityCodeSmsCallback(this, 0))

    val phoneStateReceiver = Lazies.synchronizedLazy(IdentityCodeDependency(this, 3))

    /**
     * Throws ClassCastException if the held view model is not a ScreenViewModel.
     */
    override fun screenViewModel(): ScreenViewModel = viewModel.value as ScreenViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.setContent(this, R.layout.identity_code)
        (presenter.value as IdentityCodePresenter).onViewCreated()

        // Starts the SMS retriever so that the code can be read from the incoming SMS.
        val hostActivity = smsRetriever.activity
        // The client is built for smsRetriever.activity rather than for this, and the SMS receiver
        // below is registered on that same activity.
        val client = SmsRetrieverApiClient(
            hostActivity,
            hostActivity,
            SmsApi.API,
            com.google.android.gms.common.api.b_2.f,
            com.google.android.gms.common.api.f_2.c
        )
        val callBuilder = t_2()
        callBuilder.e = ClientCall(client, null, 12)
        callBuilder.b = arrayOf<ApiFeature>(SmsRetrieverFeatures.SMS_RETRIEVER)
        callBuilder.d = 1568
        client.d(1, callBuilder.a())

        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        val receiver = smsRetriever.receiver.value as SmsCodeReceiver
        // The SMS receiver is registered on smsRetriever.activity with the filter and a permission
        // string, and onDestroy must unregister it from that same activity.
        ReceiverCompat.registerReceiver(
            smsRetriever.activity,
            receiver,
            intentFilter,
            "com.google.android.gms.auth.api.phone.permission.SEND"
        )

        // Registered on this activity itself, so onDestroy unregisters it here; unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        registerReceiver(phoneStateReceiver.value as PhoneStateReceiver, IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
    }

    override fun onDestroy() {
        super.onDestroy()

        // Both unregister calls run after super.onDestroy and read .value again, so they depend on
        // each holder returning the same instance that was registered in onCreate.
        smsRetriever.activity.unregisterReceiver(smsRetriever.receiver.value as SmsCodeReceiver)
        unregisterReceiver(phoneStateReceiver.value as PhoneStateReceiver)
    }

    companion object {

        const val defaultState = 0
    }
}
