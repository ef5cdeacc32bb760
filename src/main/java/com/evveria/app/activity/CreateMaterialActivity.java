package com.evveria.app.activity;

/**
 * The materials step of a new handwork or food strategy (CreateBaseActivity sends those here):
 * the tools and their amounts, then on to the steps. It is CreateToolActivity's screen.
 */
public class CreateMaterialActivity extends CreateToolActivity {
}
