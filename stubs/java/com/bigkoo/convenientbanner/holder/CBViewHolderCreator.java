/*
 * Stand-in for ConvenientBanner (com.bigkoo:convenientbanner 2.x); no Maven registry this build uses serves it.
 * Only the members the app calls, written from those callers.
 */
package com.bigkoo.convenientbanner.holder;

/**
 * 每一页都用它新建一个 Holder。
 */
public interface CBViewHolderCreator<H extends Holder> {

    H createHolder();
}
