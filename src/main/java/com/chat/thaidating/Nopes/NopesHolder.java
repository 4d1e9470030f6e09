package com.chat.thaidating.Nopes;

import androidx.core.util.Consumer;

import java.util.Set;

/** Hands the ids removed from the nopes list to the screen. */
public final class NopesHolder {

    public final Consumer<Set> consumer;

    public NopesHolder(Consumer<Set> consumer) {
        this.consumer = consumer;
    }
}
