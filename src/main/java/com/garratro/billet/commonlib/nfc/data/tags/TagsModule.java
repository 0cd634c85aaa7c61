/*
 * Hilt module with no bindings of its own that includes TagModule. Its InstallIn annotation makes
 * TagModule's provisions available in the fragment and view-model components.
 */
package com.garratro.billet.commonlib.nfc.data.tags;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@Module(
    includes = {
        TagModule.class
    }
)
@InstallIn({dagger.hilt.android.components.FragmentComponent.class, dagger.hilt.android.components.ViewModelComponent.class})
@OriginatingElement(
    topLevelClass = TagModule.class
)
public final class TagsModule {
}
