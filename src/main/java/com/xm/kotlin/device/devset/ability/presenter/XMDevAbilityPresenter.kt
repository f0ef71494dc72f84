/*
 * Loads the device's "SystemFunction" config and flattens it into a sorted list of named on/off
 * abilities for the view to read. updateDevAbility gets a config manager once, builds a request
 * whose listener parses the returned JSON into SystemFunctionBean, and sends the request. On
 * success, the listener rebuilds the list and tells the view. On failure, it shows a prompt with
 * the error id. The view then reads the list through getAbilityCount and getAbilityEnable.
 */
package com.xm.kotlin.device.devset.ability.presenter

import com.lib.sdk.bean.HandleConfigData
import com.lib.sdk.bean.StringUtils
import com.lib.sdk.bean.SystemFunctionBean
import com.manager.device.DeviceManager
import com.manager.device.config.DevConfigInfo
import com.manager.device.config.DevConfigManager
import com.xm.kotlin.base.XMBasePresenter
import com.xm.kotlin.device.devset.ability.contract.XMDevAbilityContract
import com.xm.ui.dialog.XMPromptDlg

import d.DevAbilityItem

import demo.xm.com.libxmfunsdk.R

import java.util.Collections

class XMDevAbilityPresenter(private val ixmDevAbilityView: XMDevAbilityContract.IXMDevAbilityView): XMBasePresenter<DeviceManager>(),XMDevAbilityContract.IXMDevAbilityPresenter
{
    // Empty until the first successful parse, so the count is 0 before any result arrives.
    private val abilities = ArrayList<DevAbilityItem>()
    override fun getAbilityCount(): Int {
        return abilities.size
    }

    // Returns null for positions out of range rather than throwing. For example, with 5 items,
    // position 5 or -1 gives null.
    override fun getAbilityEnable(position: Int): DevAbilityItem? {
        return if (position < getAbilityCount() && position >= 0) {
             abilities[position]
        } else null
    }

    // Created on the first updateDevAbility and reused by later calls.
    var devConfigManager : DevConfigManager? = null
    var systemFunctionBean : SystemFunctionBean? = null

     override fun createManager(): DeviceManager {
        return DeviceManager.getInstance()
    }

    override fun updateDevAbility() {
        if (devConfigManager == null) {
            devConfigManager =   getManager()!!.getDevConfigManager(
                getDevId()
            )
        }

        val devInfo =   DevConfigInfo.create(object :
            DeviceManager.OnDevManagerListener<Any> {

            override fun onFailed(
                devId: String,
                msgId: Int,
                jsonName: String,
                errorId: Int
            ) {
                // The view's result callback is not called here, so the list keeps its previous
                // contents.
                XMPromptDlg.onShow(ixmDevAbilityView.getActivity(),
                     ixmDevAbilityView.getActivity().getString(R.string.libfunsdk_operation_failed) + ":" + errorId,null)
            }

            override fun onSuccess(
                devId: String,
                operationType: Int,
                jsonData: Any
            ) {
                // If the string is empty by StringUtils' test, or parsing fails, nothing changes
                // and the view is not told.
                val sysFunctionInfo = jsonData as String
                if (!StringUtils.isStringNULL(sysFunctionInfo)) {
                    val handleInfo = HandleConfigData<Any>()
                          if (handleInfo.getDataObj(sysFunctionInfo, SystemFunctionBean::class.java))
                          {
                              systemFunctionBean = handleInfo.getObj() as SystemFunctionBean
                              // Cleared only after a successful parse, so a bad payload leaves the
                              // old list in place.
                              abilities.clear()
                              // Each field of the bean is an ability group whose public boolean fields are the abilities
                              for (field in   systemFunctionBean!!::class.java.declaredFields) {
                                  try {
                                      val subClass = field.get(   systemFunctionBean)
                                      if (subClass != null) {
                                          println("name:" + subClass::class.java.simpleName)
                                          // Only public fields of each group object are read. Each
                                          // one must hold a Boolean for the cast below, and only
                                          // IllegalAccessException is caught.
                                          for (kField in subClass::class.java.fields) {
                                              val value  = kField.get(subClass)
                                              val ability = DevAbilityItem()
                                              // The group name is the nested object's class name,
                                              // not the name of the bean field holding it.
                                              ability.groupName =  subClass::class.java.simpleName
                                              ability.childName =  kField.name
                                              ability.enable =value as Boolean
                                              abilities.add(
                                                  ability
                                              )
                                          }
                                      }
                                  } catch (e: IllegalAccessException) {
                                      e.printStackTrace()
                                  }
                              }

                              // Sorts by ability name alone across all groups, so groups
                              // interleave. For example, "Alarm" from group Z comes before "Bell"
                              // from group A.
                              Collections.sort(abilities,Comparator<DevAbilityItem> { lhs, rhs -> lhs.childName.compareTo(rhs.childName) })

                              this@XMDevAbilityPresenter.ixmDevAbilityView.onUpdateDevAbilityResult(true)
                          }
                }
            }
        })
        devInfo.jsonName = "SystemFunction"
        devInfo.chnId = -1
        // Non-null here because it was assigned at the top of this method if missing.
        this.devConfigManager!!.getDevConfig(
                devInfo
            )
    }
}
