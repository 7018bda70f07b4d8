// Stand-in for Brigadier's LongArgumentType: a whole number no smaller than its minimum.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class LongArgumentType implements ArgumentType<Long> {
    private final long minimum;

    private LongArgumentType(long minimum) {
        this.minimum = minimum;
    }

    public static LongArgumentType longArg(long minimum) {
        return new LongArgumentType(minimum);
    }

    public static long getLong(CommandContext<?> context, String name) {
        return context.getArgument(name, Long.class);
    }

    /**
     * Brigadier parses from a StringReader; this stub parses one whole word.
     */
    @Override
    public Long parse(String word) throws CommandSyntaxException {
        long value;
        try {
            value = Long.parseLong(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected a whole number, found '" + word + "'");
        }
        if (value < minimum) {
            throw new CommandSyntaxException("The number must be at least " + minimum + ", found " + value);
        }
        return value;
    }
}
