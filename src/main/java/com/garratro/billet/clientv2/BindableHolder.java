/*
 * Empty class whose only content is the @BindingBuildInfo annotation.
 */
package com.garratro.billet.clientv2;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class BindableHolder {
}
