package com.britefen;

public class TestCompareTimeFields {
	
	public static void main(String[] args) {
		compare("9/9/2011 9:59:38 AM", "9/9/2011 9:59:38 AM");
	}
	
	public static void compare(String date1, String date2) {
		boolean showHighest = true;
		try {
			long number1 = Long.parseLong(date1);
			long number2 = Long.parseLong(date2);
			long latestNumber = 0;
			if(showHighest==true) {
				if(number1>number2)
					latestNumber = number1;
				else
					latestNumber = number2;
			}

			if(showHighest==false) {
				if(number1<number2)
					latestNumber = number1;
				else
					latestNumber = number2;
			}
			System.out.println("The latest is : "+latestNumber);
		} catch (Exception e) {
			String text1 = date1;
			String text2 = date2;
			String latestText = null;
			
			if(text1 == null || text1.equals("") || text1.equals("null")) {
				latestText = text2;
			} else if(text2 == null || text2.equals("") || text2.equals("null")) {
				latestText = text1;
			} else {
				if(text2.equals("0") && (text1 != null && !text1.equals("") && !text1.equals(null) && !text1.equals("0"))) {
					latestText = text1;
				} else if(text1.equals("0") && (text2 != null && !text2.equals("") && !text2.equals(null) && !text2.equals("0"))) {
					latestText = text2;
				} else {
					if(showHighest==true) {
						if(text1.compareTo(text2)<1)
							latestText = text1;
						else
							latestText = text2;
					}
					
					if(showHighest==false) {
						if(text1.compareTo(text2)>1)
							latestText = text1;
						else
							latestText = text2;
					}
				}
			}
			
			System.out.println("The latest is : "+latestText);
			
		}
	}

}
