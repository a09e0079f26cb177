package com.brinoria.bestenglishgrammar;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Hands out colours from a fixed list. MATERIAL holds a set of material design colours, and
 * getRandomColor() picks one of them at random on every call.
 */
public class ColorGenerator {

    public static final ColorGenerator MATERIAL = new ColorGenerator(Arrays.asList(
            0xffe57373, // red
            0xfff06292, // pink
            0xffba68c8, // purple
            0xff9575cd, // deep purple
            0xff7986cb, // indigo
            0xff64b5f6, // blue
            0xff4fc3f7, // light blue
            0xff4dd0e1, // cyan
            0xff4db6ac, // teal
            0xff81c784, // green
            0xffaed581, // light green
            0xffff8a65, // deep orange
            0xffd4e157, // lime
            0xffffd54f, // amber
            0xffffb74d, // orange
            0xffa1887f, // brown
            0xff90a4ae  // blue grey
    ));

    private final List<Integer> colors;
    private final Random random;

    private ColorGenerator(List<Integer> colors) {
        this.colors = colors;
        // Seeding from the clock makes the sequence of colours differ from run to run.
        this.random = new Random(System.currentTimeMillis());
    }

    public int getRandomColor() {
        // nextInt(size) picks an index from 0 to 16 for these 17 colours; an empty list would
        // throw here.
        return colors.get(random.nextInt(colors.size()));
    }
}
