package com.britefen;

import org.eclipse.swt.program.Program;

public class Test3 {
	
	public static void main(String[] args) throws Exception {
		for(int i=19500; i<21000; i++) {
			Program.launch("http://www.forum-host.example/forum/jforum.page?module=posts&action=delete&post_id="+i+"&start=0&log_description=reason&log_type=1");
			Thread.sleep(100);
		}
	}

}
