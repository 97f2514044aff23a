package com.unity3d.sdk.core;

@imagemodule.ImageModule
public class GameGlideModule extends imageconfig.AppImageModule {
    @Override
    public boolean isEnabled() {
        return false;
    }
}
