package com.eldavo.widget.transition;

/**
 * 共享元素返回时沿弧线移回原位置
 */
public class ShareElemReturnChangePosition extends ChangePosition {
}
