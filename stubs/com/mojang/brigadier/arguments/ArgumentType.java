// Stand-in for Brigadier's ArgumentType: reads a word, or gives null.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String word);
}
