/*
 * Runs the game's one-time tutorial as chains of dialogs. Each public method is a fixed sequence
 * of step ids, and each step opens the next one only from the result listener of the dialog before
 * it. A step is shown by execute, which turns the id into a zero-based index and skips the step if
 * the saved tutorial data already flags it as played. Otherwise execute sets the flag, saves, and
 * shows that step's resource data in a tutorial dialog. Because a skipped step never calls its
 * listener, a sequence stops at its first already-played step. Some sequences also insert a reward
 * dialog and a prompt to equip a skin from the purchase stock, and they continue whatever the
 * answer.
 */
package com.peltaria.game.actionsachun2.mgr;

import com.peltaria.galib.ui.control.dialog.GADlgBase;
import com.peltaria.galib.ui.control.dialog.OnResultListener;
import com.peltaria.game.actionsachun2.GameCommonUtil;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.dialog.DialogRewardTutorial;
import com.peltaria.game.actionsachun2.dialog.DialogTutorial;
import com.peltaria.game.actionsachun2.dialog.DialogYesNo;
import com.peltaria.game.actionsachun2.dialog.DialogYesNoSkinShopEquip;
import com.peltaria.game.actionsachun2.dialog.SimpleDialogMaker;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;
import com.peltaria.game.actionsachun2.purchase.StockBase;
import com.peltaria.game.actionsachun2.rsc.RscDataTutorial;

import java.util.HashMap;

public class TutorialMgr {
	/**
	 * Steps 1 and 2, then the game moves on to stage 3. Once step 1 has been played, this chain
	 * does not start again.
	 */
	public static void tutorialStart() {
		execute(1,new OnResultListener() {
			@Override
			public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
				execute(2,new OnResultListener() {
					@Override
					public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
						// This is reached only when step 2 is shown and closed. Once step 1 has
						// been played, later calls show nothing.
						GameCommonUtil.goNextStage(3);
					}
				});
			}
		});
	}
	/**
	 * Shows steps 3, 4 and 5 in order. If step 3 was played before, none of them appear, and if
	 * step 4 was, step 5 is never reached either.
	 */
	public static void firstStageMainMenu() {
		execute(3,new OnResultListener() {
			@Override
			public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
				execute(4,new OnResultListener() {
					@Override
					public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
						// The last step of a chain passes no listener, so nothing follows when it
						// closes.
						execute(5);
					}
				});
			}
		});
	}
	/**
	 * Shows steps 6 to 8, chained the same way as firstStageMainMenu.
	 */
	public static void firstStageMapSelect() {
		execute(6,new OnResultListener() {
			@Override
			public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
				execute(7,new OnResultListener() {
					@Override
					public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
						execute(8);
					}
				});
			}
		});
	}
	/**
	 * Shows steps 9 to 12, each opened from the close of the one before.
	 */
	public static void firstClearMapId1() {
		execute(9,new OnResultListener() {
			@Override
			public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
				execute(10,new OnResultListener() {
					@Override
					public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
						execute(11,new OnResultListener() {
							@Override
							public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
								execute(12);
							}
						});
					}
				});
			}
		});
	}
	/**
	 * Shows steps 13 to 15.
	 */
	public static void firstStageLobby() {
		execute(13,new OnResultListener() {
			@Override
			public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
				execute(14,new OnResultListener() {
					@Override
					public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
						execute(15);
					}
				});
			}
		});
	}
	/**
	 * Shows steps 16 through 22 as seven nested dialogs. Once any step in this run has been seen
	 * before, nothing after it appears.
	 */
	public static void firstGamePlay()
	{
		execute(16,new OnResultListener() {
			@Override
			public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
				execute(17,new OnResultListener() {
					@Override
					public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
						execute(18,new OnResultListener() {
							@Override
							public void OnResult(GADlgBase dialog,int resultCode, Object extData) {
								execute(19,new OnResultListener() {
									@Override
									public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
										execute(20,new OnResultListener() {
											@Override
											public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
												execute(21,new OnResultListener() {
													@Override
													public void OnResult(GADlgBase dialog, int resultCode,Object extData) {
														execute(22);
													}
												});
											}
										});
									}
								});
							}
						});
					}
				});
			}
		});
	}
	/**
	 * Shows steps 23 through 27.
	 */
	public static void firstMahjongBonus() {
		execute(23,new OnResultListener() {
			@Override
			public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
				execute(24,new OnResultListener() {
					@Override
					public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
						execute(25,new OnResultListener() {
							@Override
							public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
								execute(26,new OnResultListener() {
									@Override
									public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
										execute(27);
									}
								});
							}
						});
					}
				});
			}
		});
	}
	/**
	 * Shows steps 28 through 35, eight dialogs deep.
	 */
	public static void playMapId5() {
		execute(28,new OnResultListener() {
			@Override
			public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
				execute(29,new OnResultListener() {
					@Override
					public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
						execute(30,new OnResultListener() {
							@Override
							public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
								execute(31,new OnResultListener() {
									@Override
									public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
										execute(32,new OnResultListener() {
											@Override
											public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
												execute(33,new OnResultListener() {
													@Override
													public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
														execute(34,new OnResultListener() {
															@Override
															public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
																execute(35);
															}
														});
													}
												});
											}
										});
									}
								});
							}
						});
					}
				});
			}
		});
	}
	/**
	 * Shows steps 36 through 41.
	 */
	public static void firstClear() {
		execute(36,new OnResultListener() {
			@Override
			public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
				execute(37,new OnResultListener() {
					@Override
					public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
						execute(38,new OnResultListener() {
							@Override
							public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
								execute(39,new OnResultListener() {
									@Override
									public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
										execute(40,new OnResultListener() {
											@Override
											public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
												execute(41);
											}
										});
									}
								});
							}
						});
					}
				});
			}
		});
	}
	/**
	 * Shows steps 42 to 47, then reward type 2, then the prompt to equip stock 27, then steps 48
	 * to 50. Only at the very end is IS_ENDED_TUTORIAL set.
	 */
	public static void firstClearMapId9() {
		execute(42,new OnResultListener() {
			@Override
			public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
				execute(43,new OnResultListener() {
					@Override
					public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
						execute(44,new OnResultListener() {
							@Override
							public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
								execute(45,new OnResultListener() {
									@Override
									public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
										execute(46,new OnResultListener() {
											@Override
											public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
												execute(47,new OnResultListener() {
													@Override
													public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
														// executeAward checks no played flag, but it is
														// reached only when step 47 was shown just now, so
														// the reward still appears only once per saved
														// tutorial data.
														executeAward(2,new OnResultListener() {
															@Override
															public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
																int stockID = 27;
																// The stock is looked up by a fixed id. Its name
																// fills the question text and its explain text is
																// shown with it.
																StockBase stock = GameMgr.instance().getPurchaseMgr().getStock(stockID);
																DialogYesNo.BaseData dlgBaseData = new DialogYesNo.BaseData();
																// The Korean format string asks whether to equip the
																// bracketed stock name.
																dlgBaseData.name = String.format("[%s]을  장착하시겠습니까?", stock.getName());
																dlgBaseData.explain = stock.getExplain();
																
																dlgBaseData.resultListener = new DialogYesNo.OnResultListenerYesNo() {
																	@Override
																	public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
																		// A result code of 1 counts as yes: background skin
																		// 1 is set and the user data is saved. Any other
																		// code leaves the skin unchanged.
																		if(resultCode == 1)
																		{
																			GameMgr.instance().getGameDataMgr().getUserData().setCurrBGSkin(1);
																			StageIngameMgr.instance().getGameDataMgr().getUserData().save();
																			SimpleDialogMaker.showSimpleConfirmDialog("스킨이 장착 되었습니다.");
																			
																		}
																		// Runs after either answer, so declining the skin
																		// does not end the tutorial chain.
																		execute(48,new OnResultListener() {
																			@Override
																			public void OnResult(GADlgBase dialog, int resultCode,Object extData) {
																				execute(49,new OnResultListener() {
																					@Override
																					public void OnResult(GADlgBase dialog,int resultCode, Object extData) {
																						execute(50,new OnResultListener() {
																							@Override
																							public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
																								SimpleDialogMaker.showSimpleConfirmDialog("2페이지가 오픈되었습니다.");
																								
																								// This is the only place in the class that sets the
																								// flag, after step 50 closes. It is a static field
																								// and not part of the saved tutorial data, so it
																								// starts false again whenever the class is loaded
																								// anew.
																								IS_ENDED_TUTORIAL = true;
																							}
																						});
																					}
																				});
																			}
																		});
																		
																		
																	}
																};
																// The listener travels inside dlgBaseData, so the
																// rest of the chain continues from this dialog's
																// answer.
																DialogYesNoSkinShopEquip dlg = new DialogYesNoSkinShopEquip(dlgBaseData);
																dlg.start();
															}
														});
													}
												});
											}
										});
									}
								});
							}
						});
					}
				});
			}
		});
	}
	/**
	 * Step 51 goes through executeFinal, which shows its data with dialog type 1. Steps 52 to 57
	 * then follow as ordinary steps.
	 */
	public static void firstMission() {
		executeFinal(51,new OnResultListener() {
			@Override
			public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
				execute(52,new OnResultListener() {
					@Override
					public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
						execute(53,new OnResultListener() {
							@Override
							public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
								execute(54,new OnResultListener() {
									@Override
									public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
										execute(55,new OnResultListener() {
											@Override
											public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
												execute(56,new OnResultListener() {
													@Override
													public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
														execute(57);
													}
												});
											}
										});
									}
								});
							}
						});
					}
				});
			}
		});
	}
	/**
	 * Shows steps 58 and 59, reward type 1 and the prompt to equip stock 17. Steps 60 to 66
	 * follow, and then a closing message.
	 */
	public static void firstClearMapId18() {
		execute(58,new OnResultListener() {
			@Override
			public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
				execute(59,new OnResultListener() {
					@Override
					public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
						executeAward(1,new OnResultListener() {
							@Override
							public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
								int stockID = 17;
								StockBase stock = GameMgr.instance().getPurchaseMgr().getStock(stockID);
								DialogYesNo.BaseData dlgBaseData = new DialogYesNo.BaseData();
								dlgBaseData.name = String.format("[%s]을  장착하시겠습니까?", stock.getName());
								dlgBaseData.explain = stock.getExplain();
								dlgBaseData.resultListener = new DialogYesNo.OnResultListenerYesNo() {
									@Override
									public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
										if(resultCode == 1)
										{
											// A yes answer sets fever skin 1 and saves the user
											// data straight away.
											GameMgr.instance().getGameDataMgr().getUserData().setCurrFeverSkin(1);
											StageIngameMgr.instance().getGameDataMgr().getUserData().save();
											SimpleDialogMaker.showSimpleConfirmDialog("스킨이 장착 되었습니다.");
										}
										// Continues after either answer, the same as in
										// firstClearMapId9.
										execute(60,new OnResultListener() {
											@Override
											public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
												execute(61,new OnResultListener() {
													@Override
													public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
														execute(62,new OnResultListener() {
															@Override
															public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
																execute(63,new OnResultListener() {
																	@Override
																	public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
																		execute(64,new OnResultListener() {
																			@Override
																			public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
																				execute(65,new OnResultListener() {
																					@Override
																					public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
																						execute(66,new OnResultListener() {
																							@Override
																							public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
																								// Shown only when step 66 closes, which needs every
																								// step from 58 to 66 to have been new in this run.
																								// The message tells the player the tutorial is over
																								// and maps can be played freely.
																								SimpleDialogMaker.showSimpleConfirmDialog("튜토리얼이 종료 되었습니다. 이제부터 맵을 자유롭게 플레이 할 수 있습니다.");
																							}
																						});
																					}
																				});
																			}
																		});
																	}
																});
															}
														});
													}
												});
											}
										});
										
									}
								};
								DialogYesNoSkinShopEquip dlg = new DialogYesNoSkinShopEquip(dlgBaseData);
								dlg.start();
							}
						});
					}
				});
			}
		});
	}
	/**
	 * Shows steps 67 and 68, then reward type 3, then steps 69 to 73. This chain has no equip
	 * prompt.
	 */
	public static void flowerMission() {
		execute(67,new OnResultListener() {
			@Override
			public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
				execute(68,new OnResultListener() {
					@Override
					public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
						executeAward(3,new OnResultListener() {
							@Override
							public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
								// The reward dialog's listener carries the chain on, so step 69
								// appears only after the reward dialog closes.
								execute(69,new OnResultListener() {
									@Override
									public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
										execute(70,new OnResultListener() {
											@Override
											public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
												execute(71,new OnResultListener() {
													@Override
													public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
														execute(72,new OnResultListener() {
															@Override
															public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
																execute(73);
															}
														});
													}
												});
											}
										});
									}
								});
							}
						});
					}
				});
			}
		});
	}
	/**
	 * Steps 74 and 75, then reward type 0, then the prompt to equip stock 37, then steps 76 and
	 * 77. Like the other steps, steps 76 and 77 are shown only once.
	 */
	public static void timeOver() {
		execute(74,new OnResultListener() {
			@Override
			public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
				execute(75,new OnResultListener() {
					@Override
					public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
						executeAward(0,new OnResultListener() {
							@Override
							public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
								int stockID = 37;
								StockBase stock = GameMgr.instance().getPurchaseMgr().getStock(stockID);
								DialogYesNo.BaseData dlgBaseData = new DialogYesNo.BaseData();
								dlgBaseData.name = String.format("[%s]을  장착하시겠습니까?", stock.getName());
								dlgBaseData.explain = stock.getExplain();
								dlgBaseData.resultListener = new DialogYesNo.OnResultListenerYesNo() {
									@Override
									public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
										if(resultCode == 1)
										{
											// A yes answer sets time skin 1 and saves the user
											// data.
											GameMgr.instance().getGameDataMgr().getUserData().setCurrTimeSkin(1);
											StageIngameMgr.instance().getGameDataMgr().getUserData().save();
											SimpleDialogMaker.showSimpleConfirmDialog("스킨이 장착 되었습니다.");
										}
										// Runs whatever the answer. Steps 76 and 77 end the chain.
										execute(76,new OnResultListener() {
													@Override
													public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
														execute(77);
													}
												});
										
									}
								};
								DialogYesNoSkinShopEquip dlg = new DialogYesNoSkinShopEquip(dlgBaseData);
								dlg.start();
							}
						});
					}
				});
			}
		});
	}
	
	
	
	//여기서부터 이하는 공통 함수
	static void execute(int tutorialType) {
		// Passing null means the dialog gets no result listener, so nothing follows when this step
		// closes.
		execute(tutorialType, null);
	}
	static void execute(int tutorialId,OnResultListener listener) {
		// Ids are 1-based, while the saved map and the resource array are 0-based. For example, id
		// 48 gives index 47, used both as the map key and as data[47].
		int idx= tutorialId-1;
		if(!isPlayed(idx))
		{

			HashMap<Integer, GameDataMgr.TurorialData.TutorialBase> tutorials = GameMgr.instance().getGameDataMgr().getTutorialData().getTutorials();
			// The flag is set and saved before the dialog opens. A step therefore counts as played
			// even if the player leaves while it is on screen, and it will not be shown again.
			tutorials.get(idx).setPlay(true);
			GameMgr.instance().getGameDataMgr().getTutorialData().save();
			
			RscDataTutorial.TutorialRawData[] data = GameMgr.instance().getGuideRscData().getTutorialRscData();
			DialogTutorial.BaseData dlgBaseData = new DialogTutorial.BaseData();
			dlgBaseData.data = data[idx];
			dlgBaseData.resultListener = listener;
			// The listener runs when this dialog closes, and that is how the next step in a chain
			// gets started.
			DialogTutorial dlg = new DialogTutorial(dlgBaseData);
			dlg.start();
		}
	}
	/**
	 * Works the same as execute, except that dialog type 1 is set on the dialog before start is
	 * called.
	 */
	private static void executeFinal(int tutorialId,OnResultListener listener) {
		int idx= tutorialId-1;
		if(!isPlayed(idx))
		{
			HashMap<Integer, GameDataMgr.TurorialData.TutorialBase> tutorials = GameMgr.instance().getGameDataMgr().getTutorialData().getTutorials();
			tutorials.get(idx).setPlay(true);
			GameMgr.instance().getGameDataMgr().getTutorialData().save();
			
			RscDataTutorial.TutorialRawData[] data = GameMgr.instance().getGuideRscData().getTutorialRscData();
			DialogTutorial.BaseData dlgBaseData = new DialogTutorial.BaseData();
			dlgBaseData.data = data[idx];
			dlgBaseData.resultListener = listener;
			DialogTutorial dlg = new DialogTutorial(dlgBaseData);
			dlg.setDialogType(1);
			dlg.start();
		}
	}
	
	/**
	 * Has no played check and saves nothing, so each call shows a reward dialog. It shows only
	 * once because of the step that leads to it.
	 */
	static void executeAward(int rewardType,OnResultListener listener) {
		DialogRewardTutorial.BaseData dlgBaseData = new DialogRewardTutorial.BaseData();
		dlgBaseData.rewardType = rewardType;
		dlgBaseData.resultListener = listener;
		DialogRewardTutorial dlg = new DialogRewardTutorial(dlgBaseData);
		dlg.start();
	}
	
	/**
	 * Indexes 0 through 76 (ids 1 to 77) are looked up. Any other index is reported as not played
	 * without reading the map.
	 */
	private static boolean isPlayed(int tutorialIndex) {
		boolean isPlayed = false;
		
		if(tutorialIndex<0 || tutorialIndex>76)
		{
			return false;
		}
		
		HashMap<Integer,GameDataMgr.TurorialData.TutorialBase> guides= GameMgr.instance().getGameDataMgr().getTutorialData().getTutorials();
		// The map is keyed by the same zero-based index that execute uses when it sets the flag.
		isPlayed = guides.get(tutorialIndex).isPlayed();
		
		return isPlayed;
	}
	
	/**
	 * Public and writable from outside. In this class only firstClearMapId9 writes it, once step
	 * 50 closes.
	 */
	public static boolean IS_ENDED_TUTORIAL = false;

}
