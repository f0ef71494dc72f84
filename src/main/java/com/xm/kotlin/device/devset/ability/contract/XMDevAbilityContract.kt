/*
 * Declares the view and presenter interfaces through which the device-ability screen and its
 * presenter call each other.
 */
package com.xm.kotlin.device.devset.ability.contract

import android.app.Activity

import d.DevAbilityItem

interface XMDevAbilityContract {

    interface IXMDevAbilityView {
        fun getActivity(): Activity

        fun onUpdateDevAbilityResult(isSuccess : Boolean)
    }

    interface IXMDevAbilityPresenter {
        fun getAbilityCount() : Int

        fun getAbilityEnable(position : Int) : DevAbilityItem?

        fun updateDevAbility()
    }
}
