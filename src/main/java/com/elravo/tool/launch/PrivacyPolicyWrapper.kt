/*
 * Decorates a privacy listener. On callback it logs, clears the primary and secondary flags and
 * blanks the flag text, then forwards to the wrapped listener if there is one.
 */
package com.elravo.tool.launch

import com.xmiles.step_xmiles.StringDecoder

import unnamed.LaunchLogger
import unnamed.PrivacyFlags
import unnamed.PrivacyPolicyListener

/**
 * 隐私政策包装类
 *
 * @param listener 原始监听器
 */
class PrivacyPolicyWrapper(private val listener: PrivacyPolicyListener?) : PrivacyPolicyListener {

    override fun onPrivacyPolicyCallback() {
        LaunchLogger.log(StringDecoder.decode(""), StringDecoder.decode(""))

        PrivacyFlags.setPrimaryFlag(false)
        PrivacyFlags.setFlagText("")
        PrivacyFlags.setSecondaryFlag(false)

        listener?.onPrivacyPolicyCallback()
    }
}
