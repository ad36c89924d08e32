package com.zenteto.common;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * LiveEventBus event posted when the IM recent sessions change (updated, pinned or deleted), so the
 * chat list reloads them.
 */
public class RecentContactEvent implements LiveEvent {
}
