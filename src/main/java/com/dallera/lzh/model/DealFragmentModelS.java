/*
 * Holds DealMessageItem entries under tags, with no base type and no accessors.
 */
package com.dallera.lzh.model;

import com.dallera.lzh.bean.DealMessageItem;

import java.util.ArrayList;

public class DealFragmentModelS {

    public ArrayList<DealMessageItem> tags;
}
