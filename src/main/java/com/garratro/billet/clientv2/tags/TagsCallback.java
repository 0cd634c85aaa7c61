/*
 * Callback interface with one method that receives an NfcTagView declared non-null.
 */
package com.garratro.billet.clientv2.tags;

import org.jetbrains.annotations.NotNull;

public interface TagsCallback {
  public void onTagsEvent(@NotNull NfcTagView cardTag);
}
