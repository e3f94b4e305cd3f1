package com.peltaria.galib.account;

/**
 * 상품 정보 기반 클래스입니다.
 */
public abstract class GAStockBase
{
	/** 상품 아이디 */
	protected int id;

	/** 가격 */
	protected int price;

	/**
	 * 생성자
	 * 
	 * @param id 상품 아이디
	 * @param price 가격
	 */
	public GAStockBase( int id, int price )
	{
		this.id = id;
		this.price = price;
	}

	public int getId()
	{
		return id;
	}

	public int getPrice()
	{
		return price;
	}

	/**
	 * 상품을 구매합니다. 결과는 listener 로 받습니다.
	 * 
	 * @return 구매를 실행했거나 구매 흐름을 시작했으면 true
	 */
	public abstract boolean buy( OnResultListener listener );
}
