// Stand-in for LeanChat lib's ConversationType (com.avoscloud.leanchatlib.model).
package com.avoscloud.leanchatlib.model;

public enum ConversationType {
    Single, Group
}
